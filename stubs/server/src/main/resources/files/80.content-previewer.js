// Stand-in for the preloaded part of the content previewer script of the app's server: nothing to preload.
