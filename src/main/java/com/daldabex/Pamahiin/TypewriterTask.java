/*
 * One tick of ActivityDetail's typewriter: shows one more character of fullText and reposts itself
 * after charDelay while the count is at most the length. A 3-character text takes four runs; on
 * the last, subSequence overruns, the exception is ignored and no repost follows.
 */
package com.daldabex.Pamahiin;

class TypewriterTask implements Runnable {
	final ActivityDetail detail;

	TypewriterTask(ActivityDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		this.detail.revealedCount++;
		try {
			this.detail.detailView.setText(this.detail.fullText.subSequence(0, this.detail.revealedCount));
		} catch (Exception ex) {
			
		}
		if (this.detail.revealedCount <= this.detail.fullText.length()) {
			this.detail.handler.postDelayed(this.detail.typewriter, this.detail.charDelay);
		}
		
	}
}
