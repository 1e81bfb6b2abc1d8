// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// names a controller and its array, to bind a client to it.
package devmgr.versioned.symbol;

public class ControllerDescriptor implements java.io.Serializable {
	private ControllerRef controllerRef;
	private SAIdentifier saId;

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	public void setControllerRef(ControllerRef controllerRef) {
		this.controllerRef = controllerRef;
	}

	public SAIdentifier getSaId() {
		return saId;
	}

	public void setSaId(SAIdentifier saId) {
		this.saId = saId;
	}
}
