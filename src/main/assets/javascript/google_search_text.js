/* On a Google results page, shows the search's words in the browser's address bar instead of the page's address
   (TallatiaJS.updateSearchQuery; a page without a query sends null, which the app ignores). */
TallatiaJS.updateSearchQuery(new URLSearchParams(location.search).get('q'));
