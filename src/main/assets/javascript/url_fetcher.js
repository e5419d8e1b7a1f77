/* Evaluated a second after the page's DOM has loaded: reports the page's address and title
   (TallatiaJS.setPageUrl(url, title)). The browser handles an address other than the one it loaded (a page that changed
   its own address) as a new page. */
TallatiaJS.setPageUrl(location.href, document.title);
