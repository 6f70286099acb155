// Stand-in for the ads SDK's load error (play-services-ads is not served here).
package p3;

public class m_2 extends a_2 {
}
