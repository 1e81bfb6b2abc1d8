// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// what discoverControllers() answers: the controller itself, or every array a host agent reaches.
package devmgr.versioned.symbol;

public class DiscoveryResponse implements java.io.Serializable {
	private boolean responseFromAgent;
	private AccessibleController[] controllers;

	public DiscoveryResponse(boolean responseFromAgent, AccessibleController[] controllers) {
		this.responseFromAgent = responseFromAgent;
		this.controllers = controllers;
	}

	public boolean getResponseFromAgent() {
		return responseFromAgent;
	}

	public AccessibleController[] getControllers() {
		return controllers;
	}
}
