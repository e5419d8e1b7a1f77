/* The Google results shader. The app evaluates this file on www.google pages, then calls setup('android') and
   getURLs(): the results' links go to the app (TallatiaJS.onUrlListRetreived(host, urls)), which asks the server which
   of them the user has saved and hands those back through shadeURLs({token, matches}).
   AppUtils.readAssetText joins the lines without line breaks: block comments only, and every statement ends in ';'. */
window.inj_tallatia_app = window.inj_tallatia_app || {};
window.inj_tallatia_app.inj_google_shader = {
    client: '',
    setup: function (client) {
        this.client = client;
    },
    getURLs: function () {
        var urls = [];
        var links = document.querySelectorAll('a[href^="http"]');
        for (var i = 0; i < links.length; i++) {
            /* Google's own links (its menus, its other services) are no results. */
            if (links[i].hostname.indexOf('google') < 0 && urls.indexOf(links[i].href) < 0) {
                urls.push(links[i].href);
            }
        }
        if (this.client === 'android' && urls.length > 0) {
            TallatiaJS.onUrlListRetreived(location.host, urls);
        }
    },
    shadeURLs: function (data) {
        var links = document.querySelectorAll('a[href^="http"]');
        for (var i = 0; i < links.length; i++) {
            if (data.matches.indexOf(links[i].href) >= 0) {
                links[i].classList.add('inj-tallatia-shaded');
            }
        }
    }
};
