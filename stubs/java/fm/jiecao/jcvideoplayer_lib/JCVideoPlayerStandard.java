// Stand-in for JieCaoVideoPlayer (fm.jiecao.jcvideoplayer_lib): the standard player of its successor, cn.jzvd (served).
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** backPress() and releaseAllVideos() are the static ones of cn.jzvd.Jzvd. */
public class JCVideoPlayerStandard extends JzvdStd {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
