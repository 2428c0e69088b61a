/*
 * Mutable settings: enabled, level 1, name and nullable text fields start empty.
 */
package unnamed

class Settings2 {
    var enabled = true
    var level = 1
    var name: String = ""
    var title: String? = ""
    var subtitle: String? = ""
    var label: String? = ""
    var description: String? = ""
}
