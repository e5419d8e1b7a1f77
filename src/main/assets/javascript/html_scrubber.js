/* Sets what the note editor's HTML keeps: DOMPurify (purify_min.js, run just before this script)
   is set up so that every later DOMPurify.sanitize(html) in the editor page (the paste script's)
   keeps only what a note's text holds: the editor's styles, headings, lists, links and colours.
   The app reads this file with its lines joined into one: comments are block comments only. */
DOMPurify.setConfig({
    ALLOWED_TAGS: ['b', 'strong', 'i', 'em', 'u', 's', 'strike', 'sub', 'sup', 'h1', 'h2', 'h3', 'h4', 'h5', 'h6',
        'ol', 'ul', 'li', 'p', 'div', 'span', 'br', 'a', 'font', 'blockquote'],
    ALLOWED_ATTR: ['href', 'style', 'color', 'align']
});
