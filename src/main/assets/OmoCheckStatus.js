/* Portal top. checkStatus() reports app://status_login when a session is open (a logout link
   shows) and app://status_logout otherwise; BrowserController then calls clickLoginLink(). */
function checkStatus() {
    if (document.querySelector('a[href*="logout"], a[href*="Logout"]')) {
        location.href = 'app://status_login';
    } else {
        location.href = 'app://status_logout';
    }
}
function clickLoginLink() {
    var login = document.querySelector('a[href*="AuthLoginDisplay"], a[href*="login"], a[href*="Login"]');
    if (login) {
        login.click();
    }
}
