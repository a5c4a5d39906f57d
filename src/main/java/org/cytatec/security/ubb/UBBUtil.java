/*
 * Translates between UBB markup and HTML by running fixed regex rule tables, in array order, over
 * the whole string. Order matters: the bare [url]...[/url] rule runs before the lone [/url] rule.
 * Its HTML mirror matches a link whose text equals its href before the generic <a> rule. font tags
 * need pairing, so htmlToUbb rewrites them afterwards, innermost first.
 */
package org.cytatec.security.ubb;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: HTML和UBB格式之间的转换<br>
 * 
 * 支持 [b] [i] [u] [url] [url=...] [img] [color=...] [size=...] [quote] [code] 及换行，标签以外的文本原样保留。
 * 
 */
public class UBBUtil {

    /**
     * UBB到HTML的替换规则：正则，替换
     */
    private static final String[][] UBB_TO_HTML = {
            { "(?i)\\[(/?)([biu])\\]", "<$1$2>" },
            { "(?i)\\[(/?)quote\\]", "<$1blockquote>" },
            { "(?i)\\[(/?)code\\]", "<$1pre>" },
            { "(?is)\\[url\\](.*?)\\[/url\\]", "<a href=\"$1\">$1</a>" },
            { "(?i)\\[url=([^\\]]*)\\]", "<a href=\"$1\">" },
            { "(?i)\\[/url\\]", "</a>" },
            { "(?is)\\[img\\](.*?)\\[/img\\]", "<img src=\"$1\">" },
            { "(?i)\\[(color|size)=([^\\]]*)\\]", "<font $1=\"$2\">" },
            { "(?i)\\[/(color|size)\\]", "</font>" },
            { "\\r?\\n", "<br>" }, };

    /**
     * HTML到UBB的替换规则：正则，替换；font 另行由内向外配对处理
     */
    private static final String[][] HTML_TO_UBB = {
            { "(?i)<(/?)([biu])>", "[$1$2]" },
            { "(?i)<(/?)blockquote>", "[$1quote]" },
            { "(?i)<(/?)pre>", "[$1code]" },
            { "(?is)<a href=\"([^\"]*)\">\\1</a>", "[url]$1[/url]" },
            { "(?i)<a href=\"([^\"]*)\">", "[url=$1]" },
            { "(?i)</a>", "[/url]" },
            { "(?i)<img src=\"([^\"]*)\"\\s*/?>", "[img]$1[/img]" },
            { "(?i)<br\\s*/?>", "\n" }, };

    /**
     * 不含嵌套 font 的最内层 font 标签
     */
    private static final Pattern FONT = Pattern.compile( "(?is)<font (color|size)=\"([^\"]*)\">((?:(?!<font[\\s>]).)*?)</font>" );

    /**
     * 功能描述: HTML转换UBB
     * 
     * @param html
     * @return UBB
     */
    public static String htmlToUbb( String html ) {
        String ubb = replaceAll( html , HTML_TO_UBB );
        // Each pass converts only font elements that hold no other font, so the matcher is rebuilt
        // until none is left. For example, <font color="red"><font size="3">x</font></font> takes
        // two passes and ends as [color=red][size=3]x[/size][/color].
        for ( Matcher m = FONT.matcher( ubb ) ; m.find() ; m = FONT.matcher( ubb ) ) {
            ubb = m.replaceAll( "[$1=$2]$3[/$1]" );
        }
        return ubb;
    }

    /**
     * 功能描述: UBB转换HTML
     * 
     * @param ubb
     * @return HTML
     */
    public static String ubbToHtml( String ubb ) {
        return replaceAll( ubb , UBB_TO_HTML );
    }

    private static String replaceAll( String text , String[][] rules ) {
        for ( String[] rule : rules ) {
            // Each rule sees the output of the rules before it.
            text = text.replaceAll( rule[0] , rule[1] );
        }
        return text;
    }

}
