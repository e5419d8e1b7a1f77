/* Pastes rich text cleaned: the clipboard's html goes through DOMPurify (purify_min.js, which the
   note screen loads before this file) and is inserted at the cursor; plain text pastes as the
   WebView pastes it. The app joins this file's lines into one: comments are block comments only. */
document.addEventListener('paste', function (event) {
    var html = event.clipboardData.getData('text/html');
    if (html) {
        var clean = DOMPurify.sanitize(html);
        event.preventDefault();
        document.execCommand('insertHTML', false, clean);
    }
});
