// Stand-in for the avatar previewer script of the app's server: lists the server's avatars, keeps
// the one the student picks on this server (as the student the "app" bridge's token names) and
// tells the app (bridge "app") that the student is done.
(function () {
  var base = (document.currentScript && document.currentScript.src || location.href).replace(/files\/[^\/]*$/, '');
  var app = window.app || {};
  var token = typeof app.getToken === 'function' ? app.getToken() : '';
  function pick(id) {
    fetch(base + 'Registration/updateAvatarStudent', { method: 'POST', headers: { token: token,
      'Content-Type': 'application/x-www-form-urlencoded' }, body: 'avatar_id=' + encodeURIComponent(id) })
      .then(function () { if (typeof app.complete === 'function') app.complete(); });
  }
  function start() {
    var root = document.getElementById('avatar-previewer') || document.body;
    fetch(base + 'Registration/getB2cAvatar', { headers: { token: token } })
      .then(function (r) { return r.json(); })
      .then(function (j) {
        ((j.data || {}).avatar_list || []).forEach(function (a) {
          var img = document.createElement('img');
          img.src = a.serving_url;
          img.width = 96;
          img.onclick = function () { pick(a.avatar_id); };
          root.appendChild(img);
        });
      });
  }
  if (document.body) start(); else document.addEventListener('DOMContentLoaded', start);
})();
