/* The page scripts' messages to the app wait here until pagedata.setClient names the interface
   that takes them (TallatiaJS on Android); from then on each message goes at once.
   The app reads this file with its lines joined into one: comments are block comments only. */
window.inj_tallatia_app = window.inj_tallatia_app || {};
window.inj_tallatia_app.event_queue = window.inj_tallatia_app.event_queue || (function () {
    var waiting = [];
    var client = null;
    return {
        /* message is a function that calls the client */
        push: function (message) {
            if (client) {
                message(client);
            } else {
                waiting.push(message);
            }
        },
        setClient: function (target) {
            client = target;
            while (client && waiting.length) {
                waiting.shift()(client);
            }
        }
    };
})();
