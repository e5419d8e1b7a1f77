package loading

/**
 * A screen that shows a loading state over its content and is told when the work it waits for,
 * done in a screen it opened, has ended.
 */
interface LoadingListener {
    fun hideLoading()
}
