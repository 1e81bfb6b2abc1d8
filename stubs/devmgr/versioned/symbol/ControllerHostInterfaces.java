// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the host interfaces of the controller a client is connected to.
package devmgr.versioned.symbol;

public class ControllerHostInterfaces implements java.io.Serializable {
	private HostInterface[] interfaces;

	public ControllerHostInterfaces(HostInterface[] interfaces) {
		this.interfaces = interfaces;
	}

	public HostInterface[] getInterfaces() {
		return interfaces;
	}
}
