// Stand-in for the Netscape IFC class Vector, over java.util.Vector.
package netscape.util;

public class Vector extends java.util.Vector<Object> {
}
