/* Cleans HTML for the note editor with DOMPurify (purify_min.js, run just before this script):
   window.inj_tallatia_app.html_scrubber.scrub(html) keeps only what a note's text holds (the
   editor's styles, headings, lists, links, colours) and returns it as HTML. */
window.inj_tallatia_app = window.inj_tallatia_app || {};
window.inj_tallatia_app.html_scrubber = {
    scrub: function (html) {
        return DOMPurify.sanitize(html, {
            ALLOWED_TAGS: ['b', 'strong', 'i', 'em', 'u', 's', 'strike', 'sub', 'sup', 'h1', 'h2', 'h3', 'h4',
                'h5', 'h6', 'ol', 'ul', 'li', 'p', 'div', 'span', 'br', 'a', 'font', 'blockquote'],
            ALLOWED_ATTR: ['href', 'style', 'color', 'align']
        });
    }
};
