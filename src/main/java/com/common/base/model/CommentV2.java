package com.common.base.model;

import java.util.List;

/**
 * API bean (CommonApi / ApiService): a comment of a live or video, with its author, like state
 * and the replies under it. isSelf is worked out on the client (the signed-in account wrote it).
 */
public class CommentV2 {
    public String accountCode;
    public String accountName;
    public String avatar;
    public String gender;
    public String content;
    public int favorNum;
    public boolean isFavored;
    public List<ChildCommentV2> childCommentVO;
    public boolean isSelf;
}
