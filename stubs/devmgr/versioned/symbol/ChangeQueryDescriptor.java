// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// a change query; this library only constructs one.
package devmgr.versioned.symbol;

public class ChangeQueryDescriptor implements java.io.Serializable {
}
