/* Login page on a later visit: the form was already sent once (OmoLogin.js is one-shot), so the
   page coming back means the account was not accepted. */
function checkLoginStatus() {
    location.href = 'app://login_status_failure';
}
