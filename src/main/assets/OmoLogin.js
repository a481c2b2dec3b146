/* Login page, first visit. checkLoginStatus() reports through app://login_status_normal when the
   login form can be filled (BrowserController then calls tryLogin()) and through
   app://login_status_failure otherwise. tryLogin() fills the form with the account and sends it.
   The web-page screens (BaseAuthWebViewFragment, WebViewFragment) run this file alone, with no call
   after it: then the check at the end fills and sends the form by itself, once this run is over.
   BrowserController appends checkLoginStatus(), which claims the page first, so the check does
   nothing there. The file ends on a statement worth undefined, so a javascript: URL of it alone
   leaves the page as it is. Lines are joined without newlines: block comments only, every
   statement ends with a semicolon. */
function findLoginForm() {
    var password = document.querySelector('input[type="password"]');
    return password ? password.form : null;
}
function hasLoginError() {
    var error = document.querySelector('.error, .errorMessage, .error-message, .errMsg');
    return error != null && error.textContent.trim().length > 0;
}
var omoLoginClaimed = false;
function checkLoginStatus() {
    omoLoginClaimed = true;
    if (findLoginForm() == null || hasLoginError()) {
        location.href = 'app://login_status_failure';
    } else {
        location.href = 'app://login_status_normal';
    }
}
function tryLogin() {
    var form = findLoginForm();
    if (form == null) {
        location.href = 'app://login_status_failure';
        return;
    }
    var id = form.querySelector('input[type="email"], input[type="text"]');
    var password = form.querySelector('input[type="password"]');
    if (id) {
        id.value = '@email';
    }
    password.value = '@password';
    var submit = form.querySelector('button[type="submit"], input[type="submit"]');
    if (submit) {
        submit.click();
    } else {
        form.submit();
    }
}
(function () {
    setTimeout(function () {
        if (!omoLoginClaimed && findLoginForm() != null) {
            tryLogin();
        }
    }, 0);
})();
