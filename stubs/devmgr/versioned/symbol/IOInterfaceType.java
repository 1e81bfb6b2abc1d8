// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// the kind of a host interface.
package devmgr.versioned.symbol;

public enum IOInterfaceType {
	FC, SAS, ISCSI
}
