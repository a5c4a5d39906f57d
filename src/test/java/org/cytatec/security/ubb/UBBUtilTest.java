package org.cytatec.security.ubb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UBBUtilTest {

    private static void convertsBothWays( String ubb , String html ) {
        assertEquals( html , UBBUtil.ubbToHtml( ubb ) );
        assertEquals( ubb , UBBUtil.htmlToUbb( html ) );
    }

    @Test
    public void roundTrip() {
        convertsBothWays( "[b]hi[/b] [url=http://example.com]x[/url]" , "<b>hi</b> <a href=\"http://example.com\">x</a>" );
        convertsBothWays( "a [i]b[/i] [u]c[/u]\n[url]http://e.com[/url][img]http://e.com/p.png[/img][quote]q[/quote][code]x<y[/code]" ,
                "a <i>b</i> <u>c</u><br><a href=\"http://e.com\">http://e.com</a><img src=\"http://e.com/p.png\"><blockquote>q</blockquote><pre>x<y</pre>" );
        assertEquals( "a\nb\nc" , UBBUtil.htmlToUbb( "a<br/>b<BR />c" ) );
    }

    @Test
    public void nestedTags() {
        convertsBothWays( "[color=red][size=3]a[b][i]b[/i][/b][/size] [color=blue]c[/color][/color][quote][quote]q[/quote][/quote]" ,
                "<font color=\"red\"><font size=\"3\">a<b><i>b</i></b></font> <font color=\"blue\">c</font></font><blockquote><blockquote>q</blockquote></blockquote>" );
    }

}
