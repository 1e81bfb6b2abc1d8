// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the array's object graph, as getObjectGraph() returns it.
package devmgr.versioned.symbol;

public class ObjectBundle implements java.io.Serializable {
	private StorageArray sa;
	private Controller[] controller;
	private Tray[] tray;

	public ObjectBundle(StorageArray sa, Controller[] controller, Tray[] tray) {
		this.sa = sa;
		this.controller = controller;
		this.tray = tray;
	}

	public StorageArray getSa() {
		return sa;
	}

	public Controller[] getController() {
		return controller;
	}

	public Tray[] getTray() {
		return tray;
	}
}
