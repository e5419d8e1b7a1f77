/* Evaluated as a page starts: once its DOM has loaded, tells the app its address and title
   (TallatiaJS.DOMReady(url, title)); the app then saves the page in its history and injects its page scripts. */
(function () {
    function report() {
        TallatiaJS.DOMReady(location.href, document.title);
    }
    if (document.readyState === 'loading') {
        document.addEventListener('DOMContentLoaded', report);
    } else {
        report();
    }
})();
