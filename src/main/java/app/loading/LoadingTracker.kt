package app.loading

/** Whether a load is in progress; TaskRunnable kind 12 clears it when the load is over. */
class LoadingTracker {
    var isLoading = false
}
