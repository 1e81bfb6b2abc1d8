// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a tray (chassis) of the array, with its drive slots and attributes (3: service tag).
package devmgr.versioned.symbol;

public class Tray implements java.io.Serializable {
	private String serialNumber, partNumber;
	private TrayAttribute[] trayAttributes;
	private int driveSlotCount;

	public Tray(String serialNumber, String partNumber, TrayAttribute[] trayAttributes, int driveSlotCount) {
		this.serialNumber = serialNumber;
		this.partNumber = partNumber;
		this.trayAttributes = trayAttributes;
		this.driveSlotCount = driveSlotCount;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public TrayAttribute[] getTrayAttributes() {
		return trayAttributes;
	}

	public int getDriveSlotCount() {
		return driveSlotCount;
	}

	public static class TrayAttribute implements java.io.Serializable {
		private AttributeId attributeId;
		private AttributeValue attributeValue;

		public TrayAttribute(int id, String value) {
			attributeId = new AttributeId(id);
			attributeValue = new AttributeValue(value);
		}

		public AttributeId getAttributeId() {
			return attributeId;
		}

		public AttributeValue getAttributeValue() {
			return attributeValue;
		}
	}

	public static class AttributeId implements java.io.Serializable {
		private int value;

		AttributeId(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public static class AttributeValue implements java.io.Serializable {
		private String value;

		AttributeValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
