/*
 * Five callbacks with no result; only onSelectOrg receives data, an organization title.
 */
package listeners2

interface ActionListener {

    fun onSelectOrg(title: String)

    fun onRemove()

    fun onReset()

    fun onApply()

    fun onCancel()
}
