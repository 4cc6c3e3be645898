/*
 * Holds the content id, user id and callback that a resume controller copies at construction and
 * uses for its requests and its resume notification; none of them can be changed after creation.
 */
package com.npaw.plugin.resume;

public class YouboraResumeConfiguration {

	/*
	 * Members
	 */
	private String contentId, userId;
	private YouboraResumeCallback callback;
	
	/*
	 * Constructor
	 */
	public YouboraResumeConfiguration(String contentId, String userId, YouboraResumeCallback callback){
		this.contentId = contentId;
		this.userId = userId;
		this.callback = callback;
	}
	
	/*
	 * Getters
	 */
	public String getContentId() {
		return contentId;
	}
	public String getUserId() {
		return userId;
	}
	public YouboraResumeCallback getCallback() {
		return callback;
	}

	
}
