// Stand-in for the array vendor's client SDK (devmgr.versioned), written from this library's calls:
// how long the client waits for the answer to a procedure, by procedure number, in milliseconds.
package devmgr.versioned.symbol;

public class ProcedureTimeout {
	public int getProcTimeout(int procedure) {
		// the object graph (40) and event-log pages (52) are the largest answers
		return (procedure == 40 || procedure == 52) ? 120000 : 30000;
	}
}
