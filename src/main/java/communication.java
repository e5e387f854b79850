import java.io.*;
import java.util.ArrayList;

public class communication
{
    static class field { String type,name; int ndims; int[] count; Object value; }

    connection con;
    ArrayList<field> fields=new ArrayList<field>();   // a field's id is its index

    public communication(connection con){ this.con=con; }

    // type: "Integer", "Double", "[I" (count[0] ints) or "[[D" (count[0] x count[1] doubles).
    public int Register(String type, String name, int ndims, int[] count){
	field f=new field();
	f.type=type; f.name=name; f.ndims=ndims; f.count=count==null?null:count.clone();
	fields.add(f);
	return fields.size()-1;
    }

    public void put_databuf(Object value, int id){ fields.get(id).value=value; }

    public Object get_databuf(int id){ return fields.get(id).value; }

    // Writes the field's name, then its value in plain binary.
    public void Send(int id) throws IOException {
	field f=fields.get(id);
	DataOutputStream o=con.out;
	o.writeUTF(f.name);
	switch(f.type){
	case "Integer": o.writeInt((Integer)f.value); break;
	case "Double": o.writeDouble((Double)f.value); break;
	case "[I": int[] a=(int[])f.value;
	    for(int i=0; i<f.count[0]; i++) o.writeInt(a[i]);
	    break;
	case "[[D": double[][] d=(double[][])f.value;
	    for(int i=0; i<f.count[0]; i++)
		for(int j=0; j<f.count[1]; j++) o.writeDouble(d[i][j]);
	    break;
	default: throw new IOException("unknown type "+f.type+" of "+f.name);
	}
	o.flush();
    }

    // Reads one message into the field registered (last) under its name; returns the value.
    public Object Receive() throws IOException {
	DataInputStream in=con.in;
	String name=in.readUTF();
	field f=null;
	for(field g: fields) if(g.name.equals(name)) f=g;
	if(f==null) throw new IOException("no field registered as "+name);
	switch(f.type){
	case "Integer": f.value=in.readInt(); break;
	case "Double": f.value=in.readDouble(); break;
	case "[I": int[] a=new int[f.count[0]];
	    for(int i=0; i<a.length; i++) a[i]=in.readInt();
	    f.value=a;
	    break;
	case "[[D": double[][] d=new double[f.count[0]][f.count[1]];
	    for(int i=0; i<d.length; i++)
		for(int j=0; j<d[i].length; j++) d[i][j]=in.readDouble();
	    f.value=d;
	    break;
	default: throw new IOException("unknown type "+f.type+" of "+name);
	}
	return f.value;
    }
}
