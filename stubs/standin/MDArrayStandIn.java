// Stand-in for MD-series arrays (a device, not rebuilt), to run this library against on one machine.
// It reads a description file (stubs/arrays.properties says its keys), listens on each array
// controller's management address, and on the host agent's address if one is given, and answers the
// procedures of devmgr.versioned.symbol.RawClient from the arrays' state. It keeps what it is told
// (label, password, identification, and an event-log entry for each) while it runs, and prints a line
// for each change. Start: java standin.MDArrayStandIn stubs/arrays.properties
package standin;

import devmgr.versioned.jrpc.RPCError;
import devmgr.versioned.sam.security.PBE;
import devmgr.versioned.symbol.*;

import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class MDArrayStandIn {
	private List<Array> arrays = new ArrayList<Array>();
	private List<ServerSocket> servers = new ArrayList<ServerSocket>();
	private List<Thread> acceptors = new ArrayList<Thread>();

	public static void main(String[] args) throws IOException {
		start(args[0]);
	}

	public static MDArrayStandIn start(String descriptionFile) throws IOException {
		Properties description = new Properties();
		try (Reader reader = new FileReader(descriptionFile)) {
			description.load(reader);
		}
		MDArrayStandIn standIn = new MDArrayStandIn();
		for (String name : description.getProperty("arrays").split(",")) {
			standIn.arrays.add(new Array(description, name.trim()));
		}
		for (Array array : standIn.arrays) {
			for (String controller : array.controllers) {
				standIn.listen(array.get(controller + ".ip"), array, controller);
			}
		}
		if (description.getProperty("agent") != null) {
			standIn.listen(description.getProperty("agent"), null, null);
		}
		return standIn;
	}

	/** Returns once no address is listened on any more. */
	public void stop() throws IOException, InterruptedException {
		for (ServerSocket server : servers) {
			server.close();
		}
		for (Thread acceptor : acceptors) {
			acceptor.join();
		}
	}

	private void listen(String address, final Array array, final String controller) throws IOException {
		final ServerSocket server = new ServerSocket(Integer.getInteger("devmgr.symbol.port", 2463), 50, InetAddress.getByName(address));
		servers.add(server);
		System.out.println((array == null ? "host agent" : array.name + " controller " + controller) + " listening on " + address);
		// A close does not always end an accept() waiting without a timeout, so the wait is short.
		server.setSoTimeout(500);
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					Thread connection = new Thread(() -> serve(socket, array, controller));
					connection.setDaemon(true);
					connection.start();
				} catch (IOException timedOutOrClosed) {
					// wait again, or end once closed
				}
			}
		});
		acceptors.add(acceptor);
		acceptor.start();
	}

	/** One client connection: a host agent's (array null) serves the array that the client binds to. */
	private void serve(Socket socket, Array array, String controller) {
		boolean agent = array == null;
		try (Socket closing = socket) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			while (true) {
				Object[] request = (Object[]) in.readObject();
				Object answer;
				if (request[0].equals("discoverControllers")) {
					List<AccessibleController> found = new ArrayList<AccessibleController>();
					for (Array each : arrays) {
						if (agent || each == array) {
							String listed = agent ? each.controllers[0] : controller;
							found.add(new AccessibleController(each.ref(listed), each.saId));
						}
					}
					answer = new DiscoveryResponse(agent, found.toArray(new AccessibleController[0]));
				} else if (request[0].equals("bindToController")) {
					ControllerDescriptor wanted = (ControllerDescriptor) request[1];
					answer = new ReturnCode(32);
					for (Array each : arrays) {
						for (String c : each.controllers) {
							if (each.saId.equals(wanted.getSaId()) && each.ref(c).equals(wanted.getControllerRef())) {
								array = each;
								controller = c;
								answer = new ReturnCode(1);
							}
						}
					}
				} else if (array == null) {
					answer = request[0].equals("getControllerDescriptor") ? null : new RPCError("no array is bound to this connection");
				} else {
					answer = array.answer((String) request[0], request[1], (byte[]) request[2], controller);
				}
				out.writeObject(answer);
				out.reset();
				out.flush();
			}
		} catch (EOFException closed) {
			// the client closed the connection
		} catch (Exception e) {
			System.out.println("connection ended: " + e);
		}
	}

	/** One array of the description, under the keys that start with its name. */
	static class Array {
		private Properties description;
		private String name, label, password;
		private String[] controllers;
		private SAIdentifier saId;
		private List<MelEntry> log = new ArrayList<MelEntry>();
		private long firstSequenceNumber;

		Array(Properties description, String name) {
			this.description = description;
			this.name = name;
			// The label and password are read from the description again at each start, so changes
			// are lost on a restart, whereas a real array keeps its name and password.
			label = get("label");
			password = description.getProperty(name + ".password", "");
			controllers = get("controllers").split(",");
			saId = new SAIdentifier(hex(get("wwn")));
			firstSequenceNumber = Long.parseLong(get("log.first"));
			long now = System.currentTimeMillis() / 1000;
			for (int i = 0, count = Integer.parseInt(get("log.count")); i < count; i++) {
				log.add(new MelEntry(firstSequenceNumber + i, now - 60 * (count - i), "Event " + (firstSequenceNumber + i) + " of " + name));
			}
		}

		String get(String key) {
			return description.getProperty(name + "." + key);
		}

		ControllerRef ref(String controller) {
			byte[] ref = Arrays.copyOf(saId.getWorldWideName(), saId.getWorldWideName().length + 1);
			ref[ref.length - 1] = (byte) Arrays.asList(controllers).indexOf(controller);
			return new ControllerRef(ref);
		}

		synchronized Object answer(String procedure, Object argument, byte[] clientPassword, String controller) throws Exception {
			if (procedure.equals("getControllerDescriptor")) {
				ControllerDescriptor descriptor = new ControllerDescriptor();
				descriptor.setControllerRef(ref(controller));
				descriptor.setSaId(saId);
				return descriptor;
			} else if (procedure.equals("getSAData")) {
				return saData();
			} else if (procedure.equals("getObjectGraph")) {
				Controller[] graph = new Controller[controllers.length];
				for (int i = 0; i < controllers.length; i++) {
					graph[i] = controller(controllers[i]);
				}
				List<Tray.TrayAttribute> attributes = new ArrayList<Tray.TrayAttribute>();
				for (String key : description.stringPropertyNames()) {
					if (key.startsWith(name + ".tray.attribute.")) {
						attributes.add(new Tray.TrayAttribute(Integer.parseInt(key.substring(key.lastIndexOf('.') + 1)), description.getProperty(key)));
					}
				}
				Tray tray = new Tray(get("tray.serial"), get("tray.part"), attributes.toArray(new Tray.TrayAttribute[0]), Integer.parseInt(get("slots")));
				return new ObjectBundle(new StorageArray(saData(), new FeatureParameters(controllers.length)), graph, new Tray[] { tray });
			} else if (procedure.equals("getControllerHostInterfaces")) {
				return new ControllerHostInterfaces(controller(controller).getHostInterfaces());
			} else if (procedure.equals("startSAIdentification") || procedure.equals("stopIdentification")) {
				// Identification here is only printed and logged as an event and nothing lights
				// up, whereas a real array shows its locate indicators until identification is
				// stopped.
				return change(procedure.startsWith("start") ? "identification started" : "identification stopped");
			} else if (procedure.equals("getMelExtent")) {
				return new MelExtent(firstSequenceNumber, firstSequenceNumber + log.size());
			} else if (procedure.equals("getMelEntries")) {
				MelExtent extent = (MelExtent) argument;
				List<MelEntry> page = new ArrayList<MelEntry>();
				for (MelEntry entry : log) {
					long sequenceNumber = entry.getSequenceNumber();
					if (sequenceNumber >= extent.getStartingSeqNum() && sequenceNumber < extent.getEndingSeqNum() && page.size() < 64) {
						page.add(entry);
					}
				}
				return new MelEntryList(page.toArray(new MelEntry[0]));
			} else if (!procedure.equals("setSAUserLabel") && !procedure.equals("setSAPassword")) {
				return new RPCError("unknown procedure " + procedure);
			} else if (!Arrays.equals(UnicodeTranslator.getBytes(password), clientPassword == null ? new byte[0] : clientPassword)) {
				return new ReturnCode(30); // a change asks for the array's password
			} else if (procedure.equals("setSAUserLabel")) {
				label = UnicodeTranslator.getString(((UserAssignedLabel) argument).getValue());
				return change("label changed to " + label);
			}
			PKCS5EncryptionData data = ((EncryptedPassword) argument).getPkcs5Data();
			PBE pbe = new PBE();
			try {
				pbe.init(false, UnicodeTranslator.getBytes(password), data.getSalt(), data.getIterations());
				password = UnicodeTranslator.getString(pbe.crypt(data.getCipherText()));
			} catch (RuntimeException e) {
				return new ReturnCode(52); // not encrypted under the current password
			}
			return change("password changed");
		}

		private ReturnCode change(String what) {
			System.out.println(name + ": " + what);
			log.add(new MelEntry(firstSequenceNumber + log.size(), System.currentTimeMillis() / 1000, what));
			return new ReturnCode(1);
		}

		private SAData saData() {
			UserAssignedLabel storageArrayLabel = new UserAssignedLabel();
			storageArrayLabel.setValue(UnicodeTranslator.getBytes(label));
			return new SAData(version("firmware"), version("app"), version("boot"), get("nvsram"), Boolean.parseBoolean(get("needsAttention")),
					Boolean.parseBoolean(get("fixing")), storageArrayLabel, saId);
		}

		private Controller controller(String controller) throws IOException {
			String[] ipv6 = get(controller + ".ipv6") == null ? new String[0] : get(controller + ".ipv6").split(",");
			byte[][] routable = new byte[Math.max(0, ipv6.length - 1)][];
			for (int i = 0; i < routable.length; i++) {
				routable[i] = InetAddress.getByName(ipv6[i + 1]).getAddress();
			}
			Controller.Ethernet ethernet = new Controller.Ethernet(hex(get(controller + ".mac")), ipv4(get(controller + ".ip")),
					ipv4(get(controller + ".mask")), ipv6.length == 0 ? null : InetAddress.getByName(ipv6[0]).getAddress(), routable);
			HostInterface host = new HostInterface(IOInterfaceType.valueOf(get("interface")), hex(get(controller + ".hostMac")));
			return new Controller(ref(controller), Integer.parseInt(description.getProperty(name + "." + controller + ".status", "1")),
					new Controller.NetInterface[] { new Controller.NetInterface(ethernet) }, new HostInterface[] { host },
					get("submodel"), get(controller + ".serial"), get(controller + ".part"));
		}

		private byte[] version(String key) {
			String[] parts = get(key).split("\\.");
			byte[] version = new byte[parts.length];
			for (int i = 0; i < parts.length; i++) {
				version[i] = Byte.parseByte(parts[i]);
			}
			return version;
		}

		private static int ipv4(String address) throws IOException {
			return ByteBuffer.wrap(InetAddress.getByName(address).getAddress()).getInt();
		}

		private static byte[] hex(String text) {
			if (text == null) {
				return null;
			}
			String digits = text.replace(":", "");
			byte[] bytes = new byte[digits.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
			}
			return bytes;
		}
	}
}
