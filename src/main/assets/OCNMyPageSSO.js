/* My page top (runs on load, no entry call). BrowserController joins the lines without newlines,
   so only block comments and semicolon-ended statements are used here. */
(function () {
    var logout = document.querySelector('a[href*="logout"], a[href*="Logout"], form[action*="logout"]');
    if (logout) {
        /* A session is already open. */
        location.href = 'app://already_logged_in';
        return;
    }
    /* Otherwise the single sign-on login link leads to the login page. */
    var login = document.querySelector('a[href*="AuthLoginDisplay"], a[href*="login"], a[href*="Login"]');
    if (login) {
        login.click();
    }
})();
