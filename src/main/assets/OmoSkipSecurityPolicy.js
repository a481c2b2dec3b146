/* Security policy page (runs on load, no entry call): agrees and goes on to the next page. */
(function () {
    var agree = document.querySelector('input[type="checkbox"]');
    if (agree && !agree.checked) {
        agree.click();
    }
    var next = document.querySelector('button[type="submit"], input[type="submit"], a[href*="next"]');
    if (next) {
        next.click();
    } else if (document.forms.length > 0) {
        document.forms[0].submit();
    }
})();
