// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the array's feature parameters; the number of controller slots gives its redundancy mode.
package devmgr.versioned.symbol;

public class FeatureParameters implements java.io.Serializable {
	private int controllerSlots;

	public FeatureParameters(int controllerSlots) {
		this.controllerSlots = controllerSlots;
	}

	public int getControllerSlots() {
		return controllerSlots;
	}
}
