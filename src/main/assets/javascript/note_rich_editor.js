/* The note screen's calls into its editor page (NoteViewerFragment): NOTE.insertLink and
   NOTE_HREF.*, and the selected text and cursor position the page reports through the TallatiaJS
   interface. The app joins this file's lines into one: comments are block comments only. */
var NOTE = {
    /* With a label, inserts a new link of that text; with an empty label, the selected text
       becomes the link. RE.prepareInsert has put the selection back first. */
    insertLink: function (url, label) {
        if (label) {
            var link = document.createElement('a');
            link.setAttribute('href', url);
            link.textContent = label;
            document.execCommand('insertHTML', false, link.outerHTML);
        } else {
            document.execCommand('createLink', false, url);
        }
    }
};

/* The current link is the one last clicked: its click is what opens the app's link bar. */
var NOTE_HREF = {
    current: null,
    editCurrentHREF: function (url) {
        if (NOTE_HREF.current) {
            NOTE_HREF.current.setAttribute('href', url);
            RE.callback();
        }
    },
    unlinkCurrentHREF: function () {
        var link = NOTE_HREF.current;
        if (link && link.parentNode) {
            while (link.firstChild) {
                link.parentNode.insertBefore(link.firstChild, link);
            }
            link.parentNode.removeChild(link);
            NOTE_HREF.current = null;
            RE.callback();
        }
    }
};

document.addEventListener('click', function (event) {
    var link = event.target.closest('a');
    if (link) {
        NOTE_HREF.current = link;
    }
});

/* The selected text: the insert-link dialog takes it as the link's text. */
document.addEventListener('selectionchange', function () {
    TallatiaJS.getSelectedText(window.getSelection().toString());
});

/* While typing, the caret's "top,bottom" in the page, which the screen scrolls into view. */
document.addEventListener('input', function () {
    var selection = window.getSelection();
    if (selection.rangeCount > 0) {
        var range = selection.getRangeAt(0);
        var rect = range.getClientRects()[0];
        if (!rect) {
            var node = range.startContainer;
            rect = (node.nodeType === 1 ? node : node.parentNode).getBoundingClientRect();
        }
        TallatiaJS.setCursorCoordinates((rect.top + window.scrollY) + ',' + (rect.bottom + window.scrollY));
    }
});
