package support

/** The delegate-outcome runnable: RunnableDispatcher kind 1 over (worker, future). */
typealias IndexedRunnable = app.callbacks.RunnableDispatcher
