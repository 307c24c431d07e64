// Stand-in for the content previewer script of the app's server: shows the book that the
// "Android" bridge names, page by page, keeps the progress on this server and tells the app
// (bridge "app") when the book is finished; reopened, it starts at the page kept (the bookmark).
(function () {
  var base = (document.currentScript && document.currentScript.src || location.href).replace(/files\/[^\/]*$/, '');
  var A = window.Android || {}, app = window.app || {};
  function get(name) { try { return typeof A[name] === 'function' ? A[name]() : ''; } catch (e) { return ''; } }
  var bookId = get('getBookId'), token = get('getToken'), task = get('getAction') || 'read', at = 0, pages = [''], started = Date.now();
  var root = document.createElement('div');
  root.innerHTML = "<div id='cp-page'></div><p id='cp-count'></p><button id='cp-prev'>&lt;</button> <button id='cp-next'>&gt;</button>";
  function show() {
    document.getElementById('cp-page').textContent = pages[at];
    document.getElementById('cp-count').textContent = (at + 1) + ' / ' + pages.length;
    if (typeof app.contentProgressSlider === 'function') app.contentProgressSlider(String(at + 1), String(pages.length));
  }
  function turn(d) {
    at = Math.max(0, Math.min(pages.length - 1, at + d));
    var done = at === pages.length - 1 ? 1 : 0, s = Math.round((Date.now() - started) / 1000);
    started = Date.now();
    fetch(base + 'Book/saveBookProgress?book_id=' + bookId + '&task=' + task + '&page=' + (at + 1) + '&seconds=' + s + '&finished=' + done,
      { method: 'POST', headers: { token: token } });
    show();
    if (done) {
      if (typeof app.finishBookTask === 'function') app.finishBookTask(task);
      if (typeof app.bookCompleted === 'function') app.bookCompleted();
    }
  }
  function start() {
    document.body.appendChild(root);
    document.getElementById('cp-prev').onclick = function () { turn(-1); };
    document.getElementById('cp-next').onclick = function () { turn(1); };
    fetch(base + 'Book/detailsBook?book_id=' + bookId + '&lang=' + get('getLang'), { headers: { token: token } })
      .then(function (r) { return r.json(); })
      .then(function (j) { var b = (j.data || [])[0] || {}; pages = (b.text || '').split('\n'); return fetch(base + 'Book/getBookMark', { headers: { token: token } }); })
      .then(function (r) { return r.json(); })
      .then(function (j) {
        // Reopening a book starts at its bookmark (the page kept on this server).
        ((j.data || {}).books_mark || []).forEach(function (m) { if (String(m.book_id) === String(bookId) && m.action !== 'favorite') at = Math.min(pages.length, +m.page_number || 1) - 1; });
        show();
      });
  }
  // The app calls this after a recording is saved or sent: the page lists the recordings again.
  window.handleRecordingList = function () { show(); };
  if (document.body) start(); else document.addEventListener('DOMContentLoaded', start);
})();
