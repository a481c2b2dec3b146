/* First-login registration result. checkFirstLoginResult() reports app://status_login when the
   page shows no error and no password form again, and app://login_status_failure otherwise. */
function checkFirstLoginResult() {
    var error = document.querySelector('.error, .errorMessage, .error-message, .errMsg');
    if ((error != null && error.textContent.trim().length > 0) || document.querySelector('input[type="password"]')) {
        location.href = 'app://login_status_failure';
    } else {
        location.href = 'app://status_login';
    }
}
