/* The look of the results the shader (shading.js) marks as saved by the user: added once to the Google page. */
(function () {
    if (document.getElementById('inj-tallatia-shading-css')) {
        return;
    }
    var style = document.createElement('style');
    style.id = 'inj-tallatia-shading-css';
    style.textContent = '.inj-tallatia-shaded { background-color: rgba(255, 193, 7, 0.3); border-radius: 4px; }';
    document.head.appendChild(style);
})();
