/*
 * Lets an object supply a Fragment on request through getFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    /**
     * 获取Fragment
     *
     * @return Fragment
     */
    Fragment getFragment();
}
