// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the client that SYMbolClient.getRawClient() hands out. It is connected to the controller (or host
// agent) at one management address and sends it each procedure with its argument and the password
// set on the client, as serialized Java objects over TCP on the port of the setting
// devmgr.symbol.port (2463 unless set), then returns the answer or throws the RPCError answered.
package devmgr.versioned.symbol;

import devmgr.versioned.jrpc.RPCError;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class RawClient {
	private Socket socket = new Socket();
	private ObjectOutputStream out;
	private ObjectInputStream in;
	private byte[] password;
	private ControllerDescriptor controllerDescriptor;

	/** Connects, and asks the controller at the address for its descriptor (null from a host agent). */
	public RawClient(String address, int connectTimeout) throws IOException, RPCError {
		socket.connect(new InetSocketAddress(address, Integer.getInteger("devmgr.symbol.port", 2463)), connectTimeout);
		out = new ObjectOutputStream(socket.getOutputStream());
		out.flush();
		in = new ObjectInputStream(socket.getInputStream());
		controllerDescriptor = (ControllerDescriptor) call("getControllerDescriptor", null);
	}

	public ControllerDescriptor getControllerDescriptor() {
		return controllerDescriptor;
	}

	/** The answer to each following call is waited for this many milliseconds. */
	public void setTimeout(int millis) throws IOException {
		socket.setSoTimeout(millis);
	}

	/** Sent with each following call; the array refuses changes when it is not its password. */
	public void setPassword(byte[] password) {
		this.password = password;
	}

	private Object call(String procedure, Object argument) throws IOException, RPCError {
		out.writeObject(new Object[] { procedure, argument, password });
		out.reset(); // an argument changed since it was sent, such as a MelExtent, goes again whole
		out.flush();
		Object answer;
		try {
			answer = in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
		if (answer instanceof RPCError) {
			throw (RPCError) answer;
		}
		return answer;
	}

	public DiscoveryResponse discoverControllers() throws IOException, RPCError {
		return (DiscoveryResponse) call("discoverControllers", null);
	}

	public ReturnCode bindToController(ControllerDescriptor controller) throws IOException, RPCError {
		return (ReturnCode) call("bindToController", controller);
	}

	public SAData getSAData() throws IOException, RPCError {
		return (SAData) call("getSAData", null);
	}

	public ObjectBundle getObjectGraph() throws IOException, RPCError {
		return (ObjectBundle) call("getObjectGraph", null);
	}

	public ControllerHostInterfaces getControllerHostInterfaces() throws IOException, RPCError {
		return (ControllerHostInterfaces) call("getControllerHostInterfaces", null);
	}

	public ReturnCode startSAIdentification() throws IOException, RPCError {
		return (ReturnCode) call("startSAIdentification", null);
	}

	public ReturnCode stopIdentification() throws IOException, RPCError {
		return (ReturnCode) call("stopIdentification", null);
	}

	public MelExtent getMelExtent() throws IOException, RPCError {
		return (MelExtent) call("getMelExtent", null);
	}

	public MelEntryList getMelEntries(MelExtent extent) throws IOException, RPCError {
		return (MelEntryList) call("getMelEntries", extent);
	}

	public ReturnCode setSAUserLabel(UserAssignedLabel label) throws IOException, RPCError {
		return (ReturnCode) call("setSAUserLabel", label);
	}

	public ReturnCode setSAPassword(EncryptedPassword password) throws IOException, RPCError {
		return (ReturnCode) call("setSAPassword", password);
	}

	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// closing is best effort
		}
	}
}
