/*
 * Decodes a prefix of standard Base64 text into bytes.
 */
import java.util.Base64;

/** (framework) Base64 of form input.
 */
public class PsBase64 {
    public PsBase64(){

    }

    /** Decode the first len characters of a base64 text. */
    public byte[] decode( String s, int len ){
	// A len past the text's end makes substring throw, and text that is not valid Base64 makes the
	// decoder throw IllegalArgumentException.
	return Base64.getDecoder().decode( s.substring( 0, len ) );
    }
}
