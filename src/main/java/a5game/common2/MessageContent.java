/*
 * Plain holder for a message: byte type and align values, plus title and body text.
 */
package a5game.common2;

public class MessageContent {
	public byte type;
	public byte align;
	public String title;
	public String content;
}
