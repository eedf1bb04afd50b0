/*
 * m_Val starts at 0 and is read and written directly, with no accessors.
 */
package HeavenTao.Data;

/*
 * Stand-in for the HeavenTao audio library's long holder: a value a callback hands back.
 */
public class HTLong {
	public long m_Val;
}
