/* The page's data for the app (browser and quick save), through the event queue:
   setClient('android') sends to the TallatiaJS interface;
   getBasicPageData() sends setBasicPageData({title, snippet, shortSnippet, url, canonical}) as JSON,
   then the full data as getFullPageData() does;
   getFullPageData() waits for the page's load (images sized) and sends setFullPageData(title, url,
   snippet, shortSnippet, author, siteName, description, images, canonical).
   The app reads this file with its lines joined into one: comments are block comments only. */
window.inj_tallatia_app = window.inj_tallatia_app || {};
window.inj_tallatia_app.pagedata = (function (app) {
    var queue = app.event_queue;

    /* content of the first of the named <meta name=...> / <meta property=...> tags the page has */
    function meta(names) {
        for (var i = 0; i < names.length; i++) {
            var tag = document.querySelector('meta[name="' + names[i] + '"], meta[property="' + names[i] + '"]');
            if (tag && tag.content && tag.content.trim()) {
                return tag.content.trim();
            }
        }
        return '';
    }

    function shorten(text, max) {
        text = (text || '').replace(/\s+/g, ' ').trim();
        return text.length > max ? text.substring(0, max - 1).trim() + '\u2026' : text;
    }

    function absolute(url) {
        try {
            return new URL(url, location.href).href;
        } catch (e) {
            return '';
        }
    }

    function basicData() {
        var canonical = document.querySelector('link[rel="canonical"]');
        var description = meta(['description', 'og:description', 'twitter:description']);
        var text = '';
        var paragraphs = document.querySelectorAll('p');
        for (var i = 0; i < paragraphs.length && text.length < 500; i++) {
            text += ' ' + paragraphs[i].textContent;
        }
        var snippet = shorten(description || text, 500);
        return {
            title: document.title || meta(['og:title', 'twitter:title']),
            snippet: snippet,
            shortSnippet: shorten(snippet, 150),
            url: location.href,
            canonical: canonical && canonical.href ? canonical.href : (absolute(meta(['og:url'])) || location.href),
            description: description
        };
    }

    /* the page's preview images first, then its pictures of at least 100x100 px, at most 10 */
    function images() {
        var found = [];
        function add(url) {
            url = absolute(url);
            if (/^https?:/.test(url) && found.indexOf(url) < 0 && found.length < 10) {
                found.push(url);
            }
        }
        add(meta(['og:image', 'og:image:url', 'twitter:image']));
        for (var i = 0; i < document.images.length; i++) {
            var img = document.images[i];
            if (img.naturalWidth >= 100 && img.naturalHeight >= 100) {
                add(img.currentSrc || img.src);
            }
        }
        return found;
    }

    function loaded() {
        var deferred = Q.defer();
        if (document.readyState === 'complete') {
            deferred.resolve();
        } else {
            window.addEventListener('load', function () { deferred.resolve(); });
        }
        return deferred.promise;
    }

    function getFullPageData() {
        loaded().then(function () {
            var data = basicData();
            var author = meta(['author', 'article:author', 'twitter:creator']);
            var siteName = meta(['og:site_name', 'application-name']) || location.hostname;
            var pictures = images();
            queue.push(function (client) {
                client.setFullPageData(data.title, data.url, data.snippet, data.shortSnippet, author, siteName,
                    data.description, pictures, data.canonical);
            });
        });
    }

    return {
        setClient: function (name) {
            queue.setClient(name === 'android' ? window.TallatiaJS : null);
        },
        getBasicPageData: function () {
            var data = basicData();
            queue.push(function (client) {
                client.setBasicPageData(JSON.stringify({
                    title: data.title,
                    snippet: data.snippet,
                    shortSnippet: data.shortSnippet,
                    url: data.url,
                    canonical: data.canonical
                }));
            });
            getFullPageData();
        },
        getFullPageData: getFullPageData
    };
})(window.inj_tallatia_app);
