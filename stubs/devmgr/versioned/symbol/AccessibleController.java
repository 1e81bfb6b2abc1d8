// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a controller that a discovery answer lists.
package devmgr.versioned.symbol;

public class AccessibleController implements java.io.Serializable {
	private ControllerRef thisController;
	private SAIdentifier saId;

	public AccessibleController(ControllerRef thisController, SAIdentifier saId) {
		this.thisController = thisController;
		this.saId = saId;
	}

	public ControllerRef getThisController() {
		return thisController;
	}

	public SAIdentifier getSaId() {
		return saId;
	}
}
