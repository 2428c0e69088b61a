package unnamed;

import android.text.TextUtils;

public class FeatureSwitch {
	public String name;
	public Boolean enabled;
	
	/**
	 * check the given name is equals this switch name or not?
	 */
	public boolean matchesName(String name){
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		
		return TextUtils.equals(this.name, name);
	}
	
	/**
	 * whether the specified enabled was set??
	 */
	public boolean isEnabledSet() {
		if (enabled != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * set if this feature is enabled.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * check the specified feature is enabled or not.
	 * 
	 * @return true - this feature is enabled, false - this feature is disabled
	 */
	public boolean isEnabled() {
		if (enabled != null) {
			return enabled;
		}
		
		// fail back to default value: false
		return false;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
