package jc.lib.io.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import jc.lib.lang.variable.JcUArray;

/**<pre>
 * @Features
 * F Class extends Serializable.
 * F Class instances can be streamed by default through Java.
 *
 * </pre>*/
public class JcUSerializable
 {

       /**
        * Flushing before toByteArray matters: ObjectOutputStream buffers its block data, so the
        * array would be cut short without the flush. Closing by try-with-resources only happens
        * after the return value has been taken. A null object is written as a null reference and
        * comes back as null.
        */
       public static byte[] serialize(final Serializable pObject) throws IOException {
             /*Byte array output stream. All of the serialized data is collected inside
             this temporary variable, using the specific structure of the serialization.*/
        try (
              final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                /*Object output stream. The highest level output stream, and used as an
                entry point for the serialization process.*/
                final ObjectOutputStream oos = new ObjectOutputStream(baos);)
            {

             /*Push the object through the output streams (to the array that can later
             be extracted).*/
                oos.writeObject(pObject);

             /*Force flush all of the data from the internal buffers of the output
             streams so that everything is written to the byte array.*/
                oos.flush();

             /*Extract the byte array.*/
                return baos.toByteArray();
            }
   }

       /**
        * The bytes must hold a whole stream written by ObjectOutputStream, header included, or an
        * IOException is thrown. ClassNotFoundException is thrown when the stored class cannot be
        * loaded here.
        */
       public static Serializable deserialize(final byte[] pBytes) throws ClassNotFoundException, IOException {
             /*Byte array input stream. To deserialize the object, an input stream is
             required. A byte array stream is being used, in this case.*/
        try (
              final ByteArrayInputStream bais = new ByteArrayInputStream(pBytes);
                /*Object stream - the highest level input stream, used as the entry point
                of the deserialization.*/
                final ObjectInputStream ois = new ObjectInputStream(bais);)
            {
             /*Return the deserialized object.*/
                return (Serializable) ois.readObject();
            }
   }

       public static void main(String[] args) throws IOException, ClassNotFoundException {
            // Null is a valid input: the round trip restores null.
            testSerialize(null);
            testSerialize("a");
            testSerialize("Hallo Welt!");
   }

       private static void testSerialize(final Serializable pObject) throws IOException, ClassNotFoundException {
            System.out.println("Serializing [" + pObject + "]");

            final byte[] pObjArr = JcUSerializable.serialize(pObject);

            System.out.println("\tArr: [" + JcUArray._toString(", ", pObjArr) + "]");

            final Serializable lvString2 = JcUSerializable.deserialize(pObjArr);
            System.out.println("\tRestored Object: [" + lvString2 + "]");
   }


}
