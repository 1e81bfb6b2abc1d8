// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the array itself in the object graph.
package devmgr.versioned.symbol;

public class StorageArray implements java.io.Serializable {
	private SAData saData;
	private FeatureParameters featureParameters;

	public StorageArray(SAData saData, FeatureParameters featureParameters) {
		this.saData = saData;
		this.featureParameters = featureParameters;
	}

	public SAData getSaData() {
		return saData;
	}

	public FeatureParameters getFeatureParameters() {
		return featureParameters;
	}
}
