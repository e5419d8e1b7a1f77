/* On mobile YouTube pages: starts the page's video; when it ends, the app leaves its full-screen video view
   (_VideoEnabledWebView.notifyVideoEnd()). */
(function () {
    var video = document.querySelector('video');
    if (!video) {
        return;
    }
    video.onended = function () {
        _VideoEnabledWebView.notifyVideoEnd();
    };
    video.play();
})();
