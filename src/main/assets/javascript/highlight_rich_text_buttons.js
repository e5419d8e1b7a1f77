/* Reports the styles at the selection through TallatiaJS.setSelectedState, which lights the note
   screen's format buttons: the names joined by commas (the screen looks for BOLD, ITALIC,
   UNDERLINE, STRIKETHROUGH, ORDEREDLIST and UNORDEREDLIST), empty when none applies. The app
   also calls updateActiveStyles() itself after a style it sets. The app joins this file's lines
   into one: comments are block comments only. */
function updateActiveStyles() {
    var commands = ['bold', 'italic', 'underline', 'strikeThrough', 'insertOrderedList', 'insertUnorderedList'];
    var names = ['bold', 'italic', 'underline', 'strikethrough', 'orderedList', 'unorderedList'];
    var styles = [];
    for (var i = 0; i < commands.length; i++) {
        if (document.queryCommandState(commands[i])) {
            styles.push(names[i]);
        }
    }
    TallatiaJS.setSelectedState(styles.join(','));
}

document.addEventListener('selectionchange', updateActiveStyles);
document.addEventListener('input', updateActiveStyles);
